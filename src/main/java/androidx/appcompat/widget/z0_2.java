package androidx.appcompat.widget;

/** An appcompat widget internal under its merged name; the app's merged task only names its type. */
public class z0_2 {
}
