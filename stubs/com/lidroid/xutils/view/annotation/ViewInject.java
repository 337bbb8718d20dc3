// Stand-in for the xUtils @ViewInject annotation, written from this app's calls: the view id
// ViewUtils.inject looks up for the annotated field.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	/**
	 * Has no parentId member, unlike the xUtils annotation.
	 */
	int value();
}
