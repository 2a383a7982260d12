/*
 * Runs one-shot delayed tasks off a shared timer. The constructor registers update() with
 * MainTimer, and each tick walks the task list. Each Task subtracts 1000 from its remaining time
 * per tick and runs its Runnable once when it reaches zero. Pausing the scheduler stops every
 * countdown, while pausing a Task stops only that one; destroy() unregisters from the timer and
 * drops the tasks.
 */
package com.example.littleGame.operation;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Scheduler { // 调度器
    boolean isPause = false;
    int timerId = -1;

    private List<Task> tasks = new ArrayList<>();

    public Scheduler() {
        timerId = MainTimer.getInstance().on(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    /**
     * needTime is stored multiplied by 1000 and each update takes off 1000. For example, 3 becomes
     * 3000 and the task fires on the third update, while 0 or a negative value fires on the first.
     */
    public Task schedulerOnce(Runnable runnable, long needTime) {
        Task mTask = new Task();
        mTask.needTime = needTime * 1000L;
        mTask.setRunnable(runnable);
        tasks.add(mTask);

        return mTask;
    }

    public void onPause() {
        isPause = true;
    }

    public void onResume() {
        isPause = false;
    }

    public void destroy() {
        MainTimer.getInstance().off(timerId);
        tasks.clear();
    }

    public synchronized void clear() {
        if (tasks != null) {
            tasks.clear();
        }
    }

    /**
     * Shares the lock with clear(), so the list is not cleared while it is being walked. While
     * paused no task counts down.
     */
    private synchronized void update() {
        if (isPause) {
            return;
        }
        for (Task mTask : tasks) {
            mTask.update();
        }
    }

    public class Task {
        /**
         * Starts null, which update() treats as active. OVER and CANCEL make update() return at
         * once, and so does PAUSE until resume() sets RUNNING.
         */
        public TaskState mState;
        public long needTime;

        private Runnable runnable;

        //update
        public void update() {
            if (mState == TaskState.OVER
                    || mState == TaskState.CANCEL
                    || mState == TaskState.PAUSE
            ) {
                return;
            }
            needTime -= 1000L;
            if (needTime <= 0) {
                mState = TaskState.OVER;
                onEvent();
            } else {
                mState = TaskState.RUNNING;
            }
        }

        void setRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        public void onEvent() {
            Log.d("jsw", "onEvent: ");
            runnable.run();
            runnable = null;
        }

        public void pause() {
            Log.d("jsw", "pause: ");
            this.mState = TaskState.PAUSE;
        }

        public void resume() {
            Log.d("jsw", "resume: ");
            if (this.mState == TaskState.PAUSE) {
                this.mState = TaskState.RUNNING;
            }
        }
    }

}
