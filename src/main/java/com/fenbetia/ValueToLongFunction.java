/*
 * Converter that turns a Sample into a Long by passing it, together with the SampleCollector it
 * was built with, to SampleCollector.access$300.
 */
package com.fenbetia;

class ValueToLongFunction extends Converter<Sample, Long>
{
  final SampleCollector collector;

  private ValueToLongFunction(SampleCollector collector)
  {
    this.collector = collector;
  }

  /**
   * The access argument is ignored; this constructor only forwards to the private one.
   */
  ValueToLongFunction(SampleCollector collector, SampleCollectorAccess access)
  {
    this(collector);
  }

  @Override
  public Long convert(Sample sample)
  {
    return SampleCollector.access$300(this.collector, sample);
  }
}
