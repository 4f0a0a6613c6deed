/*
 * Runs once a second to count the verification-code button down, and restores and re-enables the
 * button once the count reaches zero.
 */
package com.nordemex.training.ui;

import com.nordemex.training.R;

class CountdownRunnable implements Runnable {
    final ValidCodeSubscriber subscriber;

    CountdownRunnable(ValidCodeSubscriber validCodeSubscriber) {
        this.subscriber = validCodeSubscriber;
    }

    @Override
    public void run() {
        subscriber.activity.handler.removeCallbacks(null);

        // Trace from 2: the first run shows 1, the next shows 0, and the run after that resets the
        // text and enables the button.
        if (subscriber.activity.countdown <= 0) {
            subscriber.activity.codeButton.setText(R.string.get_valid_code);
            subscriber.activity.codeButton.setEnabled(true);
        } else {
            subscriber.activity.codeButton.setText(subscriber.activity.getString(
                    R.string.sec_format, --subscriber.activity.countdown));
            // Posts itself again in one second until the count runs out.
            subscriber.activity.handler.postDelayed(this, 1000L);
        }
    }
}
