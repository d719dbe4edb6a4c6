package com.ixtazo.airpods.net.rx.schduler;

import io.reactivex.Scheduler;

/**
 * Allow providing different types of {@link Scheduler}s.
 */
public interface BaseSchedulerProvider
{

	Scheduler compute();

	Scheduler io();

	Scheduler ui();
}
