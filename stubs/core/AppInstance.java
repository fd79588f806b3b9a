// Stand-in for Firebase common's FirebaseApp (not served): the app instance's name and the key its
// stored values are kept under.
package core;

public final class AppInstance {
    public final String name;
    private boolean deleted;

    public AppInstance(String name) {
        this.name = name;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String getPersistenceKey() {
        return name;
    }
}
