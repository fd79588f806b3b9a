/*
 * Holds sixteen integer ids for the picker's views and requests, each starting at -1 as "not
 * assigned". initIds fills every unassigned id from IdGenerator.nextId, and the getters only read
 * the fields, so they return -1 until initIds has run.
 */
package com.linecorp.line.media.picker.flow;

import com.linecorp.line.media.util.IdGenerator;

public class IdHolder {
    /**
     * -1 marks an id not yet assigned; initIds relies on it to decide which fields to fill.
     */
    private int requestId = -1;
    private int titleId = -1;
    private int selectedId = -1;
    private int contentId = -1;
    private int cancelId = -1;
    private int doneId = -1;
    private int emptyId = -1;
    private int loadingId = -1;
    private int toolbarId = -1;
    private int gridId = -1;
    private int previewId = -1;
    private int footerId = -1;
    private int closeId = -1;
    private int backId = -1;
    private int confirmId = -1;
    private int hintId = -1;

    public IdHolder() {
    }

    /**
     * Works per field: the first call draws sixteen ids, one for each field, and a second call
     * draws none because no field is still -1. A field that has an id is never redrawn, so ids
     * stay fixed for the holder's lifetime.
     */
    public void initIds() {
        if (requestId == -1) {
            requestId = IdGenerator.nextId();
        }
        if (titleId == -1) {
            titleId = IdGenerator.nextId();
        }
        if (selectedId == -1) {
            selectedId = IdGenerator.nextId();
        }
        if (contentId == -1) {
            contentId = IdGenerator.nextId();
        }
        if (cancelId == -1) {
            cancelId = IdGenerator.nextId();
        }
        if (doneId == -1) {
            doneId = IdGenerator.nextId();
        }
        if (emptyId == -1) {
            emptyId = IdGenerator.nextId();
        }
        if (loadingId == -1) {
            loadingId = IdGenerator.nextId();
        }
        if (toolbarId == -1) {
            toolbarId = IdGenerator.nextId();
        }
        if (gridId == -1) {
            gridId = IdGenerator.nextId();
        }
        if (previewId == -1) {
            previewId = IdGenerator.nextId();
        }
        // closeId is drawn before footerId, the reverse of the field order, so those two ids come
        // from IdGenerator in that order.
        if (closeId == -1) {
            closeId = IdGenerator.nextId();
        }
        if (footerId == -1) {
            footerId = IdGenerator.nextId();
        }
        if (backId == -1) {
            backId = IdGenerator.nextId();
        }
        if (confirmId == -1) {
            confirmId = IdGenerator.nextId();
        }
        if (hintId == -1) {
            hintId = IdGenerator.nextId();
        }
    }

    public int getCloseId() {
        return closeId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public int getCancelId() {
        return cancelId;
    }

    public int getConfirmId() {
        return confirmId;
    }

    public int getGridId() {
        return gridId;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getFooterId() {
        return footerId;
    }

    public int getHintId() {
        return hintId;
    }

    public int getBackId() {
        return backId;
    }

    public int getEmptyId() {
        return emptyId;
    }

    public int getDoneId() {
        return doneId;
    }
}
