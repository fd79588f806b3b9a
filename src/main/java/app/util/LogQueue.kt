package app.util

/** Marks a class that queues log lines; app.util.AppUtils is one. */
interface LogQueue
