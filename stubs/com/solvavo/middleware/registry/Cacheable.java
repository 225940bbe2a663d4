/*
 * Stand-in for a type of the platform library; the project names it only as a type.
 */
package com.solvavo.middleware.registry;

public interface Cacheable {
}
