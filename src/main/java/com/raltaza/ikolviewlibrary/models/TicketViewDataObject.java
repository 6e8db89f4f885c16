/*
 * Wraps an IKOLDataObject with a clicked flag that starts false and changes only through
 * setClicked.
 */
package com.raltaza.ikolviewlibrary.models;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;

public class TicketViewDataObject {
    public TicketViewDataObject(IKOLDataObject obj) {
        this.obj = obj;
    }
    public IKOLDataObject obj;
    boolean clicked = false;
    public boolean isClicked() {
        return clicked;
    }
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

}
