// Stands in for Firebase datatransport's TransportContext (not served): the backend whose stored
// events app/location/search/MultiCallback loads.
package s7;

public interface EventContext {
}
