package a6;

/** WorkManager's constraint tracker under its merged name: e its current state. */
public class g_2 {
    public Object e;
}
