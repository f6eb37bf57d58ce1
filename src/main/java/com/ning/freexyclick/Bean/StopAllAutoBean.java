/*
 * Carries one boolean, makeStop, set at construction and changeable through its setter.
 */
package com.ning.freexyclick.Bean;

public class StopAllAutoBean {
    private boolean makeStop;

    public StopAllAutoBean(boolean makeStop) {
        this.makeStop = makeStop;
    }

    public boolean isMakeStop() {
        return makeStop;
    }

    public void setMakeStop(boolean makeStop) {
        this.makeStop = makeStop;
    }
}
