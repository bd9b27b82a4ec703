package app.mvp;

import e.f_2;

/**
 * View接口基类，记录autodispose相关行为
 */
public interface AutoDisposeView {

    <T> f_2<T> bindAutoDispose();

}
