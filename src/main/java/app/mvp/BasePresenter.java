/*
 * Holds a view of an AutoDisposeView type; isViewAttached reports whether it is non-null.
 */
package app.mvp;

/**
 * Presenter基类，持有View
 *   View的类型必须是AutoDisposeView的子类
 */
public class BasePresenter <V extends AutoDisposeView> {

    public V view;

    public boolean isViewAttached(){
        return view!=null;
    }

}
