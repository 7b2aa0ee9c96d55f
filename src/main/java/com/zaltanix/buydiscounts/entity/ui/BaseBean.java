/*
 * Carries a left list of numbered titles and a right list of item groups, where each right entry
 * can be flagged as a title and carries a type id, number, tag and image.
 */
package com.zaltanix.buydiscounts.entity.ui;

import java.util.List;

public class BaseBean {

    public List<LeftBean> leftList;   //左侧数据
    public List<List<RightBean>> rightList;
    public static class LeftBean {
      public   int num;
      public   String title;
    }

    public static class RightBean {
        public String rightGenre;   //右侧分类布局 为 标题 或者 网格 布局
        public   int type_id;
        public boolean isTitle;
        public   String number;
        public   String title;
        public   String tag;
        public   String image;
    }

}
