package com.example.littleGame.operation;

/**
 * State of a Scheduler task.
 */
public enum TaskState {
    RUNNING,
    PAUSE,
    CANCEL,
    OVER
}
