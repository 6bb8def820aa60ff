package com.lanvevan;

import android.support.v4.view.ViewPager;

/**
 * Keeps the target ViewPager and button text in sync with the source ViewPager.
 * Also changes the button label depending on whether it's the last page.
 */
class HintPageChangeListener implements ViewPager.OnPageChangeListener {
    final Hint hint;

    HintPageChangeListener(Hint hint) {
        this.hint = hint;
    }

    @Override
    public void onPageSelected(int position) {
        // Not used, but required by OnPageChangeListener
    }

    /**
     * Runs on every scroll callback, so targetPager follows sourcePager even while a swipe is
     * under way.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Sync target ViewPager with source
        hint.targetPager.setCurrentItem(hint.sourcePager.getCurrentItem());

        // Update button label based on whether we're on the last page
        if (hint.sourcePager.getCurrentItem() == 2) {
            hint.nextButton.setText("Continue");
        } else {
            hint.nextButton.setText("Skip");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Not used, but required by OnPageChangeListener
    }
}
