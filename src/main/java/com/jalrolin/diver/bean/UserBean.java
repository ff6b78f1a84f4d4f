package com.jalrolin.diver.bean;

import org.litepal.crud.DataSupport;

/**
 * Local user row kept with LitePal (MyDBUtils).
 */
public class UserBean extends DataSupport {
}
