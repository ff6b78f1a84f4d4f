/*
 * Declares a single no-argument callback, toFriend, for a host to implement.
 */
package com.jalrolin.diver.contact.fragment;

public interface IMyManagerFragment {
    void toFriend();
}
