/*
 * Stateless consumer whose accept does nothing; the department request uses it as its subscribe
 * hook, so no loading indicator appears. One shared instance serves all callers.
 */
package com.obdedex.tsportapp.mvp.presenter;

import io.reactivex.functions.Consumer;

final class EmptyDisposableConsumer implements Consumer {

	private static final EmptyDisposableConsumer INSTANCE = new EmptyDisposableConsumer();

	private EmptyDisposableConsumer() {
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object disposable) throws Exception {
	}

}
