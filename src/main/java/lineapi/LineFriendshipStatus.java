/*
 * A mutable holder for a single friendship flag, whose equality, hash and text form all come from
 * that flag alone.
 */
package lineapi;

public final class LineFriendshipStatus {
    public boolean friendFlag;
	@Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || LineFriendshipStatus.class != o.getClass()) return false;
        final LineFriendshipStatus that = (LineFriendshipStatus)o;
        return friendFlag == that.friendFlag;
    }
	@Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal objects hash alike.
        return friendFlag ? 1 : 0;
    }

	@Override
	public String toString() {
        return "LineFriendshipStatus{friendFlag=" + friendFlag + '}';
    }
}
