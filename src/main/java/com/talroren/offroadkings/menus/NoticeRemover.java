/*
 * Action callback that removes its TimedNotice from the stage when run.
 */
package com.talroren.offroadkings.menus;

final class NoticeRemover implements Runnable {
	final TimedNotice notice;

	NoticeRemover(TimedNotice notice) {
		this.notice = notice;
	}

	@Override
	public final void run() {
		notice.remove();
	}
}
