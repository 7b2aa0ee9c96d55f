/*
 * Replacement for LitePal's model base class (LitePal is not served by any registry). A model
 * that extends it is stored by org.litepal.LitePal in a table of its simple-typed fields; once
 * stored or read, it knows its row, and saving it again updates that row.
 */
package org.litepal.crud;

public class LitePalSupport {
    public long baseObjId;

    /** Forgets the stored row, so that the next save stores the model anew. */
    public void clearSavedState() {
        baseObjId = 0;
    }
}
