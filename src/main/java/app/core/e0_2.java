package app.core;

/** The back press dispatcher an activity hands its lifecycle observer. */
public class e0_2 {
}
