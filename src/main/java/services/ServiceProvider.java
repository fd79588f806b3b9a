package services;

/** A service the app looks up by its type (the players' provider among them). */
public interface ServiceProvider {
}
