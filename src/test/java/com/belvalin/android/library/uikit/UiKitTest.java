/*
 * Robolectric tests of three widgets. FixedRatioFrameLayout derives its free side from a w:h
 * ratio. BLRecyclerView wraps an adapter with header and footer views and builds a grid manager
 * from an XML attribute. PtrBasicHeader switches its label through the pull-to-refresh stages.
 * Each test builds views directly from the application context, measures or lays them out by hand,
 * and asserts on sizes, child order and texts.
 */
package com.belvalin.android.library.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.android.library.uikit.ptr.PtrBasicHeader;
import com.belvalin.android.library.uikit.ratio.FixedRatioFrameLayout;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

@RunWith(RobolectricTestRunner.class)
public class UiKitTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Packs a size and a mode into the int MeasureSpec that measure expects.
     */
    private static int spec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    @Test
    public void ratioDerivesTheOpenSideCappedByItsBoundAndRejectsBadStrings() {
        // Built from an attribute set, so the ratio goes through attribute parsing as it would in
        // an inflated layout.
        FixedRatioFrameLayout layout = new FixedRatioFrameLayout(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "16:9").build());
        // A width fixed at 1600 with a free height gives 1600 * 9 / 16 = 900.
        layout.measure(spec(1600, View.MeasureSpec.EXACTLY), spec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(900, layout.getMeasuredHeight());
        // The same width wants a height of 900, but AT_MOST 500 caps it at 500.
        layout.measure(spec(1600, View.MeasureSpec.EXACTLY), spec(500, View.MeasureSpec.AT_MOST));
        assertEquals(500, layout.getMeasuredHeight());
        // With the height fixed at 450, the width becomes 450 * 16 / 9 = 800, under the 2000
        // bound.
        layout.measure(spec(2000, View.MeasureSpec.AT_MOST), spec(450, View.MeasureSpec.EXACTLY));
        assertEquals(800, layout.getMeasuredWidth());

        // An empty ratio turns the rule off, so both sides follow their specs and the height stays
        // at 300.
        layout.setRatio("");
        layout.measure(spec(1600, View.MeasureSpec.EXACTLY), spec(300, View.MeasureSpec.EXACTLY));
        assertEquals(300, layout.getMeasuredHeight());
        try {
            // Three parts do not form a w:h pair, so the setter must throw
            // IllegalArgumentException.
            layout.setRatio("16:9:1");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void recyclerPutsHeadersBeforeAndFootersAfterTheItems() {
        BLRecyclerView list = new BLRecyclerView(context);
        // Three items, all of view type 7, so item holders can be told apart from header and
        // footer holders by type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }

            @Override
            public int getItemViewType(int position) {
                return 7;
            }
        };
        list.setAdapter(items);
        TextView firstHeader = new TextView(context);
        TextView footer = new TextView(context);
        list.addHeaderView(firstHeader);
        list.addHeaderView(new TextView(context));
        list.addFooterView(footer);
        // Two headers, three items and one footer, in that order; the 1080x1920 pass lays out all
        // six.
        layout(list);
        assertEquals(6, list.getChildCount());
        assertEquals(firstHeader, list.getChildAt(0));
        assertEquals(100001, list.getChildViewHolder(list.getChildAt(1)).getItemViewType());
        assertEquals("item 0", ((TextView) list.getChildAt(2)).getText().toString());
        // Child 4 is item 2, shifted two places by the headers, and its adapter view type of 7
        // passes through unchanged.
        assertEquals(7, list.getChildViewHolder(list.getChildAt(4)).getItemViewType());
        assertEquals(footer, list.getChildAt(5));

        // Removes the first header by view identity and then the last footer, leaving one header
        // and three items.
        list.removeHeaderView(firstHeader);
        list.removeLastFooter();
        layout(list);
        assertEquals(4, list.getChildCount());
        assertEquals("item 0", ((TextView) list.getChildAt(1)).getText().toString());

        TextView secondHeader = new TextView(context);
        list.addHeaderView(secondHeader);
        TextView keptFooter = new TextView(context);
        list.addFooterView(footer);
        list.addFooterView(keptFooter);
        // Footers become footer and keptFooter, then footer is removed and a new view is appended,
        // so the footers are keptFooter followed by the new view.
        list.removeFooterView(footer);
        list.addFooterView(new TextView(context));
        // Two headers, three items and two footers make seven children, which puts keptFooter at
        // index 2 + 3 = 5.
        layout(list);
        assertEquals(7, list.getChildCount());
        assertEquals(secondHeader, list.getChildAt(1));
        assertEquals(keptFooter, list.getChildAt(5));

        // A moved item keeps its bound view: "item 0" now stands after the two headers and two items.
        items.notifyItemMoved(0, 2);
        layout(list);
        assertEquals("item 0", ((TextView) list.findViewHolderForAdapterPosition(4).itemView).getText().toString());

        // A null adapter is accepted and read back as null, not as an empty wrapper.
        list.setAdapter(null);
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void aGridWithoutASpanCountGetsTwoColumns() {
        BLRecyclerView grid = new BLRecyclerView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.layoutManager_recycler, "grid").build());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    /**
     * An exact 1080x1920 pass, large enough that every small TextView row is laid out, so
     * getChildCount counts all of them.
     */
    private static void layout(View view) {
        view.measure(spec(1080, View.MeasureSpec.EXACTLY), spec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pullHeaderLabelsFollowThePullAndTheRefresh() {
        PtrBasicHeader header = new PtrBasicHeader(context);
        PtrFrameLayout frame = new PtrFrameLayout(context);
        // The pull positions used below, 150 and 60, sit on either side of this offset of 100.
        frame.setOffsetToRefresh(100);
        TextView label = header.findViewById(R.id.tv_label);
        // Registers the header with the frame, while the test still calls each UI hook itself to
        // control every stage.
        frame.addPtrUIHandler(header);
        // ultra-ptr reports a complete refresh even when no pull came before it.
        frame.refreshComplete();
        // A reset hides the label; preparing a refresh shows it with the pull text.
        header.onUIReset(frame);
        assertEquals(View.INVISIBLE, label.getVisibility());
        header.onUIRefreshPrepare(frame);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("下拉刷新", label.getText().toString());

        PtrIndicator pull = new PtrIndicator();
        // Setting 50 first gives the indicator a previous position, so the header sees a move from
        // 50 to 150, past the offset, and shows the release text.
        pull.setCurrentPos(50);
        pull.setCurrentPos(150);
        header.onUIPositionChange(frame, true, PtrFrameLayout.PTR_STATUS_PREPARE, pull);
        assertEquals("释放刷新", label.getText().toString());
        // Dropping back to 60, below the offset of 100, restores the pull text.
        pull.setCurrentPos(60);
        header.onUIPositionChange(frame, true, PtrFrameLayout.PTR_STATUS_PREPARE, pull);
        assertEquals("下拉刷新", label.getText().toString());

        // Starting a refresh shows the refresh image and the loading text; completing it shows the
        // done text.
        header.onUIRefreshBegin(frame);
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_refresh).getVisibility());
        assertEquals("数据加载中...", label.getText().toString());
        header.onUIRefreshComplete(frame);
        assertEquals("刷新完成", label.getText().toString());
    }
}
