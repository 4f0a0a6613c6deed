/*
 * Delayed task that asks the exam pager's Refreshable listener to refresh after an option is
 * picked.
 */
package com.nordemex.training.adapter;

class NextQuestionRunnable implements Runnable {

    final OptionClickListener owner;

    NextQuestionRunnable(OptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pager.listener.refresh();
    }
}
