package com.jalrolin.diver.bean.eventBus;

/**
 * Event-bus message: the real-name review passed (true) or was rejected (false).
 */
public class RealNameApproveResult {
    private boolean pass;

    public RealNameApproveResult(boolean pass) {
        this.pass = pass;
    }

    public boolean isPass() {
        return pass;
    }
}
