package com.jalrolin.Content;

/**
 * A login user that can tell its real-name approval state ("" unfilled, "A" in review,
 * "P" passed, "R" rejected).
 */
public interface ApproveStateInLogin {
    String getCheckApproveState();
}
