package app.mvp;

import autodispose2.AutoDisposeConverter;

/**
 * View接口基类，记录autodispose相关行为
 */
public interface AutoDisposeView {

    <T> AutoDisposeConverter<T> bindAutoDispose();

}
