package abtesting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The experiments currently running, replaced as a whole from each fetched config. */
public class ExperimentTracker {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void replaceAll(List<Map<String, String>> replacement) throws ExperimentException {
        experiments.clear();
        experiments.addAll(replacement);
    }
}
