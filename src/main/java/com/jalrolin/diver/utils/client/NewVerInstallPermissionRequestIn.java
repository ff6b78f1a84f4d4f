/*
 * Callback contract that receives the request code, permission names and grant results of a
 * permission request.
 */
package com.jalrolin.diver.utils.client;

public interface NewVerInstallPermissionRequestIn {
	public void callBackResult(int requestCode, String[] permissions, int[] grantResults);
}
