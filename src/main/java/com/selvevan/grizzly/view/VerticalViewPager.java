/*
 * A ViewPager made to page vertically. Each touch event has its X and Y swapped, scaled to the
 * view's size, before the base pager sees it, and DepthPageTransformer cancels the horizontal
 * slide and moves pages along Y instead. Once a click listener is set, onTouchEvent also tracks
 * the down point itself: a small movement is a click, and a longer drag moves one page by its
 * share of the screen height. On release on the last or only page, an upward drag calls the
 * profile activity's onShowNext. A page change listener keeps atLastPage, singleItem and the
 * indicator in step with the adapter.
 */
package com.selvevan.grizzly.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvevan.grizzly.activity.UserProfileActivity;

public class VerticalViewPager extends ViewPager {
    private final Context context;

    /**
     * Largest movement in pixels, on each axis, between down and up that still counts as a click.
     */
    private final int swipeThreshold = 20;

    private View.OnClickListener clickListener;

    /**
     * Point of the last ACTION_DOWN, recorded only while a click listener is set.
     */
    private float downX;
    private float downY;

    private boolean swipeDisabled = false;
    private boolean atLastPage;
    private boolean singleItem;
    /**
     * Stays null unless the view was inflated with a UserProfileActivity context, in which case
     * onShowNext is never called.
     */
    private UserProfileActivity profileActivity;
    private ViewPagerIndicator indicator;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof UserProfileActivity) {
            profileActivity = (UserProfileActivity) context;
        }
        initPager();
    }

    private void initPager() {
        setPageTransformer(true, new DepthPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A null adapter counts as not a single item.
                singleItem = getAdapter() != null && getAdapter().getCount() == 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setSelectedItem(position);
                }
                // With 5 pages, selecting position 4 sets this true.
                atLastPage = getAdapter() != null && position == getAdapter().getCount() - 1;
            }
        });
    }

    private boolean isClick(float x1, float x2, float y1, float y2) {
        float differenceX = Math.abs(x1 - x2);
        float differenceY = Math.abs(y1 - y2);

        // Both differences must be at most 20, so a move of 15 px across and 25 px down is not a
        // click.
        return !(differenceX > swipeThreshold) && !(differenceY > swipeThreshold);
    }

    /**
     * Swaps the X and Y coordinates of the event, scaled to the view's width and height,
     * so that vertical gestures are handled as horizontal ones by the underlying ViewPager.
     *
     * @param ev the touch event
     * @return the same event with swapped X,Y coordinates.
     */

    private MotionEvent rotateEvent(MotionEvent ev) {
        // The event is changed in place: in a 1080x1920 view, a touch at (0, 1920) becomes (1080,
        // 0), so moving along Y drives the base pager's X logic.
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    /**
     * From API 30 this reads the context's display; on older versions the context must be an
     * Activity for the cast to work.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getDisplay().getRealMetrics(metrics);
        } else {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.heightPixels;
    }


    @Override
    public boolean canScrollHorizontally(int pos) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeDisabled) {
            return false;
        }

        // Swapping twice restores the original coordinates (X becomes Y/h*w, then back to X), so
        // the event leaves this method unrotated.
        boolean intercepted = super.onInterceptTouchEvent(rotateEvent(ev));
        rotateEvent(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeDisabled) {
            return false;
        }
        // True when the finger is below where it went down, i.e. a downward drag.
        boolean isSwipingDown = false;
        if (clickListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;

                case MotionEvent.ACTION_SCROLL:
                    float newY = ev.getY();
                    if (downY < newY)
                        isSwipingDown = true;
                    // Distance as a whole percentage of screen height, positive when moving up:
                    // 200 px up on a 1920 px screen gives 10.
                    int swipeDistance = (int) ((downY - newY) / getScreenHeight() * 100);
                    if (profileActivity != null && !isSwipingDown && (atLastPage || singleItem) && swipeDistance < -9) {
                        profileActivity.onShowNext();
                    } else {
                        // Moving up by more than 7% goes forward one page, moving down by more
                        // than 7% goes back.
                        if (swipeDistance > 7) {
                            try {
                                // A failed page change is only logged, so the touch stream keeps
                                // going.
                                setCurrentItem(getCurrentItem() + 1, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (swipeDistance < -7) {
                            try {
                                setCurrentItem(getCurrentItem() - 1, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = ev.getX();
                    float upY = ev.getY();
                    if (downY < upY)
                        isSwipingDown = true;
                    // A click fires the listener and skips the swipe paging below.
                    if (isClick(downX, upX, downY, upY))
                        clickListener.onClick(this);
                    else {
                        // On the last or only page, any upward or level non-click release calls
                        // onShowNext, whatever the distance.
                        if (profileActivity != null && !isSwipingDown && (atLastPage || singleItem)) {
                            profileActivity.onShowNext();
                        } else {
                            swipeDistance = (int) ((downY - upY) / getScreenHeight() * 100);
                            // The release threshold is 14%: 300 px up on a 1920 px screen gives
                            // 15, moving forward one page.
                            if (swipeDistance > 14) {
                                try {
                                    setCurrentItem(getCurrentItem() + 1, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (swipeDistance < -14) {
                                try {
                                    setCurrentItem(getCurrentItem() - 1, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // Every event is still rotated and passed to the base class, even after the handling
        // above, so its own drag paging runs too.
        return super.onTouchEvent(rotateEvent(ev));
    }

    public void setListener(OnClickListener listener) {
        // Passing null turns off the click and threshold handling in onTouchEvent.
        clickListener = listener;
    }

    public void setSwipeDisabled(boolean swipeDisabled) {
        // While true, both touch methods return false without giving events to the base pager.
        this.swipeDisabled = swipeDisabled;
    }

    public void setViewPagerIndicator(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    // Turns the default horizontal page slide into a vertical one
    private class DepthPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) { // [-Infinity,-1) page is off-screen
                page.setAlpha(0f);

            } else if (position <= 1) { // [-1,1] cancel the horizontal slide and move the page vertically
                page.setAlpha(1f);
                // At position 0.5 the X shift of half a width cancels the pager's half-page slide,
                // and the Y shift moves the page half its height down.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());

            } else { // (1,+Infinity] page is off-screen
                page.setAlpha(0f);
            }
        }
    }
}
