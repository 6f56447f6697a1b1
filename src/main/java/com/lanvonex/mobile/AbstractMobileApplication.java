/*
 * Abstract BaseActivity subtype that declares no members, so subclasses inherit BaseActivity's
 * behavior unchanged.
 */
package com.lanvonex.mobile;

import app.base.BaseActivity;

public abstract class AbstractMobileApplication extends BaseActivity {

}
