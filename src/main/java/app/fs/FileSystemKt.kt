/*
 * Exposes file operations on j_2 that take java.io.File arguments. Each public extension forwards
 * to a private helper, which converts every File with y_2.d and passes the result to one method of
 * j_2. Only createSinkImpl touches the disk directly before that call. sizeImpl reports a null
 * from b() as 0.
 */
package app.fs

import java.io.File
import java.io.IOException
import app.okio.f0_2
import app.okio.h0_2
import app.okio.j_2
import app.okio.y_2

@Throws(IOException::class)
fun j_2.sink(file: File): f0_2 {
	return openSink(file)
}

@Throws(IOException::class)
fun j_2.delete(file: File) {
	deleteImpl(file)
}

@Throws(IOException::class)
fun j_2.createDirectory(file: File) {
	createDirectoryImpl(file)
}

@Throws(IOException::class)
fun j_2.exists(file: File): Boolean {
	return existsImpl(file)
}

@Throws(IOException::class)
fun j_2.moveTo(file: File, targetFile: File) {
	moveImpl(file, targetFile)
}

@Throws(IOException::class)
fun j_2.createSink(file: File): f0_2 {
	return createSinkImpl(file)
}

@Throws(IOException::class)
fun j_2.size(file: File): Long {
	return sizeImpl(file)
}

@Throws(IOException::class)
fun j_2.source(file: File): h0_2 {
	return sourceImpl(file)
}

@Throws(IOException::class)
private fun j_2.openSink(file: File): f0_2 {
	return this.a(y_2.d(file))
}

@Throws(IOException::class)
private fun j_2.deleteImpl(file: File) {
	this.d(y_2.d(file))
}

@Throws(IOException::class)
private fun j_2.createDirectoryImpl(file: File) {
	this.f(y_2.d(file))
}

@Throws(IOException::class)
private fun j_2.existsImpl(file: File): Boolean {
	return this.h(y_2.d(file))
}

@Throws(IOException::class)
private fun j_2.moveImpl(file: File, targetFile: File) {
	// Source and target are converted separately and then passed to c in that order.
	val sourcePath = y_2.d(file)
	
	val targetPath = y_2.d(targetFile)
	
	this.c(sourcePath, targetPath)
}
	
// Creates the file and its parent directories first when the file doesn't exist yet.
@Throws(IOException::class)
private fun j_2.createSinkImpl(file: File): f0_2 {
	if (!file.exists()) {
		// For a bare file name parentFile is null, so no directories are made. The mkdirs result
		// is ignored, so a failure here shows up only when createNewFile throws IOException.
		file.parentFile?.mkdirs()
		file.createNewFile()
	}
	return this.m(y_2.d(file))
}

@Throws(IOException::class)
private fun j_2.sizeImpl(file: File): Long {
	// Callers cannot tell an unknown size from an empty file, since both give 0.
	return this.j(y_2.d(file)).b() ?: 0L
}
	
@Throws(IOException::class)
private fun j_2.sourceImpl(file: File): h0_2 {
	return this.o(y_2.d(file))
}
