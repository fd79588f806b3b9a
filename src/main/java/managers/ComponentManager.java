package managers;

/**
 * Holds one component and hands it out; the di.hilt managers build it on first request.
 */
public interface ComponentManager<T> {
    T componentInstance();
}
