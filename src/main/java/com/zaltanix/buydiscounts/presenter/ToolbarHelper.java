/*
 * Installs a layout Toolbar as the activity's support action bar and returns it. When showBack is
 * true it shows the up arrow, sets the title or hides it when null, and makes the navigation icon
 * call onBackPressed.
 */
package com.zaltanix.buydiscounts.presenter;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolbarHelper {

    public static Toolbar setupToolbar(@NonNull final AppCompatActivity activity, @IdRes int toolbarId, boolean showBack, @Nullable CharSequence title) {

        Toolbar toolbar = activity.findViewById(toolbarId);

        // A missing toolbar id fails at once with IllegalStateException, before
        // setSupportActionBar could be given null.
        if (toolbar == null) {
            throw new IllegalStateException("The subclass of ToolbarActivity must contain a toolbar.");
        }

        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {

            // With showBack false the action bar keeps its default title and no navigation
            // listener is set.
            if (showBack) {

                actionBar.setDisplayHomeAsUpEnabled(true);

                if (title != null) {
                    actionBar.setTitle(title);
                } else {
                    actionBar.setDisplayShowTitleEnabled(false);
                }

                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onBackPressed();
                    }
                });
            }

        }

        return toolbar;
    }

}
