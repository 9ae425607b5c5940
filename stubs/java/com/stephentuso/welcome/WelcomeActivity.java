// Stand-in for the welcome-screen library (com.stephentuso.welcome), which no registry here serves.
// A screen of swipeable pages from configuration(), with a button that goes to the next page and,
// on the last one, closes the screen. Going through to the end is stored, so WelcomeHelper does
// not start the screen again.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Builds its pages, a skip button marked with a sign and a next or done button in code, and shows
 * no page indicator, unlike the library, whose welcome screen draws indicator dots under the
 * pages.
 */
public abstract class WelcomeActivity extends Activity {

    private static final String PREFS_NAME = "welcome_screen";

    private WelcomeConfiguration configuration;
    private ViewPager pager;

    protected abstract WelcomeConfiguration configuration();

    static boolean isCompleted(Context context, Class<?> welcomeActivityClass) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(welcomeActivityClass.getName(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = configuration();
        final int pageCount = configuration.pages.size();
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagesAdapter());
        root.addView(pager);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setPadding(padding, padding, padding, padding);
        if (configuration.canSkip) {
            Button skip = new Button(this);
            skip.setText("\u00bb");
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    complete();
                }
            });
            buttons.addView(skip);
        }
        final Button next = new Button(this);
        next.setText(pageCount <= 1 ? "\u2713" : "\u203a");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() >= pageCount - 1) {
                    complete();
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
        buttons.addView(next);
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With swipeToDismiss, the blank page after the last one closes the screen.
                if (position >= pageCount) {
                    complete();
                    return;
                }
                next.setText(position == pageCount - 1 ? "\u2713" : "\u203a");
            }
        });
        setContentView(root);
    }

    /** Without canSkip, back only goes to the previous page. */
    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else if (configuration.canSkip) {
            super.onBackPressed();
        }
    }

    private void complete() {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(getClass().getName(), true).apply();
        finish();
        overridePendingTransition(0, configuration.exitAnimation);
    }

    private Typeface typeface(String assetPath) {
        if (assetPath == null) {
            return null;
        }
        try {
            return Typeface.createFromAsset(getAssets(), assetPath);
        } catch (RuntimeException e) {
            // A font missing from the assets leaves the default font.
            return null;
        }
    }

    private View pageView(BasicPage page) {
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        if (page.backgroundColorResId != 0) {
            layout.setBackgroundColor(ContextCompat.getColor(this, page.backgroundColorResId));
        }

        ImageView image = new ImageView(this);
        image.setImageResource(page.drawableResId);
        layout.addView(image);

        TextView heading = new TextView(this);
        heading.setText(page.title);
        heading.setTextColor(Color.WHITE);
        heading.setTextSize(22);
        heading.setGravity(Gravity.CENTER);
        heading.setPadding(0, padding, 0, padding / 2);
        Typeface headerTypeface = typeface(configuration.headerTypefacePath);
        if (headerTypeface != null) {
            heading.setTypeface(headerTypeface);
        }
        layout.addView(heading);

        TextView description = new TextView(this);
        description.setText(page.description);
        description.setTextColor(Color.WHITE);
        description.setTextSize(16);
        description.setGravity(Gravity.CENTER);
        layout.addView(description);
        return layout;
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return configuration.pages.size() + (configuration.swipeToDismiss ? 1 : 0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = position < configuration.pages.size()
                    ? pageView(configuration.pages.get(position)) : new View(WelcomeActivity.this);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
