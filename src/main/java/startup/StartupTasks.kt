package startup

/**
 * Start-up work the application holds a reference to.
 */
class StartupTasks
