package com.taltevan.base.common;

/**
 * api.view 各 I*View 的基类接口
 * It adds nothing to BaseView. Extending BaseView lets the api.persenter classes use an I*View as
 * the view type of BasePresenter.
 */
public interface IBaseView extends BaseView {

}
