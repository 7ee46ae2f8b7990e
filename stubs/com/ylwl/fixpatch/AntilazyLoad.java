/*
 * Stand-in for the hot-fix patch's marker class, which the constructors name so that a patch can
 * replace their classes; it only has to exist. See README.md, "Stand-ins".
 */
package com.ylwl.fixpatch;

public class AntilazyLoad {
}
