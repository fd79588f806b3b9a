/*
 * Turns each rollouts state change into a list of assignment records and hands that list to the
 * controller's registry. A background update task is scheduled only when the registry's update
 * reports true. The registry also serves as the lock, so the update and the read of its entries
 * for the task happen as one step.
 */
package app.crashlytics;

import app.metadata.RolloutAssignmentData;
import app.metadata.RolloutAssignmentEntry;
import app.metadata.RolloutsController;
import app.metadata.RolloutsUpdateTask;
import app.rollouts.RolloutAssignment;
import app.rollouts.RolloutsState;
import app.rollouts.RolloutsStateListener;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsRolloutsListener implements RolloutsStateListener {
    public final RolloutsController controller;

    public CrashlyticsRolloutsListener(RolloutsController rolloutsController) {
        this.controller = rolloutsController;
    }

    @Override
    public final void onRolloutsStateChanged(RolloutsState rolloutsState) {
        Intrinsics.checkNotNullParameter(rolloutsState, "rolloutsState");
        RolloutsController rolloutsController = this.controller;
        Set<RolloutAssignment> rolloutAssignments = rolloutsState.getAssignments();
        Intrinsics.checkNotNullExpressionValue(rolloutAssignments, "rolloutsState.rolloutAssignments");
        Iterable<RolloutAssignment> iterable = rolloutAssignments;
        // Presizes the list to the set's size; collectionSizeOrDefault uses 10 only for iterables
        // that are not collections.
        ArrayList<RolloutAssignmentEntry> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (RolloutAssignment rolloutAssignment : iterable) {
            String rolloutId = rolloutAssignment.getRolloutId();
            String parameterKey = rolloutAssignment.getParameterKey();
            String parameterValue = rolloutAssignment.getParameterValue();
            String variantId = rolloutAssignment.getVariantId();
            long templateVersion = rolloutAssignment.getTemplateVersion();
            // Parameter values are capped at 256 characters
            String truncatedValue = parameterValue.length() > 256 ? parameterValue.substring(0, 256) : parameterValue;
            arrayList.add(new RolloutAssignmentData(rolloutId, parameterKey, truncatedValue, variantId, templateVersion));
        }
        synchronized (rolloutsController.registry) {
            // A task is queued only when update returns true. The entries are read while the
            // registry lock is still held, so no other update can run between the update and the
            // read.
            if (rolloutsController.registry.update(arrayList)) {
                rolloutsController.executor.execute(new RolloutsUpdateTask(rolloutsController, 0, rolloutsController.registry.getEntries()));
            }
        }
        // Logged after every state change, whether or not a task was queued, and visible only when
        // debug logging is enabled for the tag.
        CrashlyticsLogger.INSTANCE.debug("Updated Crashlytics Rollout State", null);
    }
}
