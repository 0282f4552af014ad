/*
 * Joins the TypedCore and ExtraSource contracts into one generic interface without adding members.
 */
package base.generic;

import extra.ExtraSource;

public interface TypedSource<T> extends TypedCore<T>, ExtraSource {}
