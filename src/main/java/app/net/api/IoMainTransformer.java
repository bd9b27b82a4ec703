package app.net.api;

import g.a.a.c.i_2;
import g.a.a.c.k_2;

import java.util.Objects;

/**
 * Subscribes upstream on scheduler g.a.a.i.a.a_4 and delivers results on g.a.a.a.a.b.a_4, buffered
 * by d_2.a.
 */
public final class IoMainTransformer implements i_2 {

    @Override
    public g.a.a.c.h_2 a(g.a.a.c.f_2 upstream) {
        k_2 scheduler = g.a.a.i.a.a_4;
        Objects.requireNonNull(scheduler, "scheduler is null");
        g.a.a.g.e.c.h_2 subscribeOn = new g.a.a.g.e.c.h_2<>(upstream, scheduler);
        k_2 scheduler1 = g.a.a.a.a.b.a_4;
        Objects.requireNonNull(scheduler1, "scheduler == null");
        int bufferSize = g.a.a.c.d_2.a;
        g.a.a.g.b.b.a(bufferSize, "bufferSize");
        return new g.a.a.g.e.c.d_2<>(subscribeOn, scheduler1, false, bufferSize);
    }
}
