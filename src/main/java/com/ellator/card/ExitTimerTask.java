/*
 * Runs on a Timer thread 2000 ms after the first back press and clears MainActivity.exitPending,
 * which closes the exit window.
 */
package com.ellator.card;

import java.util.TimerTask;

/**
 * 退出定时器。
 * 
 */
final class ExitTimerTask extends TimerTask {

    final MainActivity activity;

    ExitTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.exitPending = false;
    }
}
