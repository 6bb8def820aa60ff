/*
 * Declares an empty final class with no members; nothing can extend it.
 */
package com.lanvevan;

public final class Constants {
}
