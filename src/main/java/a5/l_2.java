package a5;

/**
 * Room's multi-instance invalidation client under its merged name: the owner of the tables whose
 * change it is told of.
 */
public class l_2 {
}
