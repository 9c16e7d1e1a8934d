/*
 * Compares the installed versionCode with the server's newVersionCode held by an UpdateManager and
 * then sends message 3 to either the update handler or the listener. It only reads manager state;
 * the resulting UI work runs on the handler's own thread.
 */
package com.ellator.update;

final class CheckVersionTask implements Runnable {

    final UpdateManager manager;

    CheckVersionTask(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        boolean needUpdate = false;

        // getVersionCode returns -1 if the package lookup fails, so any server code of 0 or more
        // then counts as newer.
        int versionCode = SystemUtil.getVersionCode(manager.context);

        Logger.debug("UpdateManager", "localVersion:" + versionCode);
        // A null versionInfo or a respCode other than "0" means no update; for example, installed
        // 5 and server 6 sets needUpdate, while server 5 does not.
        if (manager.versionInfo != null) {
            if ("0".equals(manager.versionInfo.header.respCode)) {
                int newVersionCode = manager.versionInfo.newVersionCode;
                Logger.debug("UpdateManager", "server Version:"
                        + newVersionCode);
                if (newVersionCode > versionCode) {
                    needUpdate = true;
                }
            }
        }
        // Prompts only for a newer version with a non-empty download URL. Otherwise the listener, if
        // any, receives what 3.
        if (needUpdate && !StringUtil.isEmpty(manager.versionInfo.downloadUrl)) {
            manager.handler.sendEmptyMessage(3);
        } else {
            if (manager.listener != null) {
                manager.listener.sendEmptyMessage(3);
            }
        }
    }
}
