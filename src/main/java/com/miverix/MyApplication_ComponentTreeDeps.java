/*
 * Empty final class with no members or annotations.
 */
package com.miverix;

public final class MyApplication_ComponentTreeDeps {
}
