/*
 * Declares CommandQueue, a package-private class with no fields or methods.
 */
package com.jalbelor.footmarkssdk;

class CommandQueue
{
}
