// Stand-in for ViewPagerGallery's BannerViewPager (not served by any registry here): a ViewPager of image URLs loaded with Glide, with page dots, an auto-advance timer and a click callback, configured by the builder-style calls.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {

    public interface OnClickBannerListener {
        void onBannerClick(View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<String> urls = new ArrayList<>();
    private int pageMarginDp;
    private int sideMarginDp;
    private int timerSeconds;
    private int pointMarginDp = 4;
    private int pointOnRes;
    private int pointOffRes;
    private int defaultImgRes;
    private OnClickBannerListener bannerListener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = urls.size();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            scheduleAdvance();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /** Starts a new configuration with these image URLs; finishConfig() applies it. */
    public BannerViewPager initBanner(List<String> imageUrls, boolean isGallery) {
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        return this;
    }

    /** Gap between pages and the part of the neighbouring pages left visible at each side, in dp. */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        pageMarginDp = pageMargin;
        sideMarginDp = sideMargin;
        return this;
    }

    /** Advance to the next page every this many seconds (0 = no timer). */
    public BannerViewPager addStartTimer(int seconds) {
        timerSeconds = seconds;
        return this;
    }

    /** Page dots: the gap between dots in dp and the drawables for the current and the other pages. */
    public BannerViewPager addPoint(int pointMargin, int pointOnRes, int pointOffRes) {
        this.pointMarginDp = pointMargin;
        this.pointOnRes = pointOnRes;
        this.pointOffRes = pointOffRes;
        return this;
    }

    /** Shown while an image loads, when it fails, and as the only page when there are no URLs. */
    public BannerViewPager addDefaultImg(int resId) {
        defaultImgRes = resId;
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public BannerViewPager finishConfig() {
        pager.setPageMargin(dp(pageMarginDp));
        pager.setClipToPadding(sideMarginDp == 0);
        pager.setPadding(dp(sideMarginDp), 0, dp(sideMarginDp), 0);
        pager.setAdapter(new ImageAdapter());
        pager.setCurrentItem(0, false);
        dots.removeAllViews();
        if (urls.size() > 1 && pointOnRes != 0) {
            for (int i = 0; i < urls.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = dp(pointMarginDp) / 2;
                lp.rightMargin = dp(pointMarginDp) / 2;
                dots.addView(dot, lp);
            }
        }
        updateDots(0);
        scheduleAdvance();
        return this;
    }

    private void updateDots(int current) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            int res = i == current ? pointOnRes : pointOffRes;
            if (res != 0) {
                ((ImageView) dots.getChildAt(i)).setImageResource(res);
            }
        }
    }

    private void scheduleAdvance() {
        removeCallbacks(advance);
        if (timerSeconds > 0 && urls.size() > 1 && isAttachedToWindow()) {
            postDelayed(advance, timerSeconds * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAdvance();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.isEmpty() && defaultImgRes != 0 ? 1 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (urls.isEmpty()) {
                image.setImageResource(defaultImgRes);
            } else {
                RequestBuilder<Drawable> request = Glide.with(container.getContext()).load(urls.get(position));
                if (defaultImgRes != 0) {
                    request = request.placeholder(defaultImgRes).error(defaultImgRes);
                }
                request.into(image);
                image.setOnClickListener(v -> {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(v, position);
                    }
                });
            }
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
