/*
 * Reads a partition layout from a bit stream, then decodes frames of float values with it. The
 * constructor reads the header fields and a table of codebook indices with one slot for each class
 * and each of eight passes. Each decode call zeroes the output and splits start..end into
 * partitions of step values. In the first pass it reads a class for each partition with the
 * reference codebook. In every pass it adds codebook vectors into each partition whose class has a
 * book for that pass. The four decode methods run the same steps and read bits from the buffer in
 * stream order.
 */
package unnamed;

public class AnimationDecoder {
   /**
    * Zero places vector elements interleaved inside a partition; any other value places them one
    * after another.
    */
   int mode;

   /**
    * Values per partition. It is read as the stored value plus one, so it is never zero when used
    * as a divisor.
    */
   int step;

   int end;

   /**
    * Number of classes, from 1 to 64. It is also the radix of the class numbers packed into one
    * reference-codebook entry.
    */
   int levels;

   /**
    * First output slot covered by partitions; end is the exclusive upper bound of the covered
    * range.
    */
   int start;

   /**
    * Index into the codebook array of the book whose entries carry packed class numbers.
    */
   int refIndex;

   /**
    * Indexed by class*8+pass; holds a codebook index, or -1 when that class has no book in that
    * pass.
    */
   int[] table;

   /**
    * Static form of decodeFrame that takes the layout from the given decoder instead of this; the
    * steps match decodeFrame.
    */
   public static void decodeFrameStatic(AnimationDecoder decoder, float[] output, int length, boolean skip, BitBuffer buffer, Codebook[] codebooks) {
      if(decoder == null) {
         decoder.decodeFrameCopy(output, length, skip, buffer, codebooks);
      }

      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if(!skip) {
         int dimensions = codebooks[decoder.refIndex].dimensions;
         int partitionCount = (decoder.end - decoder.start) / decoder.step;
         int[] classifications = new int[partitionCount];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               Codebook codebook;
               float[] vector;
               int n;
               int k;
               if(pass == 0) {
                  n = Codebook.decodeEntry(codebooks[decoder.refIndex], buffer);

                  for(k = dimensions - 1; k >= 0; --k) {
                     if(partition + k < partitionCount) {
                        classifications[partition + k] = n % decoder.levels;
                     }

                     n /= decoder.levels;
                  }
               }

               for(n = 0; n < dimensions; ++n) {
                  k = classifications[partition];
                  int bookIndex = decoder.table[k * 8 + pass];
                  if(bookIndex >= 0) {
                     int offset = decoder.start + partition * decoder.step;
                     codebook = codebooks[bookIndex];
                     int j;
                     if(decoder.mode == 0) {
                        int steps = decoder.step / codebook.dimensions;

                        for(j = 0; j < steps; ++j) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j + d * steps] += vector[d];
                           }
                        }
                     } else {
                        j = 0;

                        while(j < decoder.step) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j] += vector[d];
                              ++j;
                           }
                        }
                     }
                  }

                  ++partition;
                  if(partition >= partitionCount) {
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Zeroes output[0..length) even when skip is set, so a skipped frame still leaves silence.
    * Otherwise it accumulates into output[start .. start+partitionCount*step), so output must hold
    * at least that many slots.
    */
   void decodeFrame(float[] output, int length, boolean skip, BitBuffer buffer, Codebook[] codebooks) {
      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if(!skip) {
         int dimensions = codebooks[this.refIndex].dimensions;
         // Integer division drops a trailing run shorter than step. For example, start 0, end 100
         // and step 32 give 3 partitions, and slots 96..99 stay zero.
         int partitionCount = (this.end - this.start) / this.step;
         int[] classifications = new int[partitionCount];

         // Eight passes match the eight bits per class in the table. Passes add with +=, so
         // several passes can refine the same slots.
         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               Codebook codebook;
               float[] vector;
               int n;
               int k;
               // Classes are read only in pass 0 and are kept in classifications for passes 1 to
               // 7, which read no class data.
               if(pass == 0) {
                  n = Codebook.decodeEntry(codebooks[this.refIndex], buffer);

                  // Digits come out least significant first but are stored from the last partition
                  // backwards, so the entry reads most significant first. With levels 3 and
                  // dimensions 2, entry 7 puts 7%3=1 at partition+1, then 2%3=2 at partition.
                  // Digits for partitions past the end are dropped.
                  for(k = dimensions - 1; k >= 0; --k) {
                     if(partition + k < partitionCount) {
                        classifications[partition + k] = n % this.levels;
                     }

                     n /= this.levels;
                  }
               }

               // One entry classified up to dimensions partitions, and this loop walks those same
               // partitions. Stopping at the last partition keeps the next entry aligned with the
               // next unclassified partition.
               for(n = 0; n < dimensions; ++n) {
                  k = classifications[partition];
                  int bookIndex = this.table[k * 8 + pass];
                  // A partition whose class has no book in this pass still advances, so no bits
                  // are read for it.
                  if(bookIndex >= 0) {
                     int offset = this.start + partition * this.step;
                     codebook = codebooks[bookIndex];
                     int j;
                     // Interleaved placement: with step 8 and a 2-dimensional book, steps is 4,
                     // and vector j=1 adds to offset+1 and offset+5. When step is not a multiple
                     // of the book's dimensions, the remainder slots get nothing.
                     if(this.mode == 0) {
                        int steps = this.step / codebook.dimensions;

                        for(j = 0; j < steps; ++j) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j + d * steps] += vector[d];
                           }
                        }
                     } else {
                        j = 0;

                        // j advances inside the inner loop, so each vector fills consecutive
                        // slots. The while test runs only between whole vectors.
                        while(j < this.step) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j] += vector[d];
                              ++j;
                           }
                        }
                     }
                  }

                  ++partition;
                  if(partition >= partitionCount) {
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Fields must be read in this order because each read takes the next bits from the buffer.
    * Class masks are read next, then one 8-bit book index for each set mask bit.
    */
   AnimationDecoder(BitBuffer buffer) {
      this.mode = BitBuffer.readBitsFrom(buffer, 16, 1807821863);
      this.start = BitBuffer.readBitsFrom(buffer, 24, 1804601220);
      this.end = BitBuffer.readBitsFrom(buffer, 24, 2125371769);
      this.step = BitBuffer.readBitsFrom(buffer, 24, 1980761585) + 1;
      this.levels = BitBuffer.readBitsFrom(buffer, 6, 2134560185) + 1;
      this.refIndex = BitBuffer.readBitsFrom(buffer, 8, 1662594446);
      int[] flags = new int[this.levels];

      int n;
      for(int i = 0; i < this.levels; ++i) {
         n = 0;
         // Each class mask is 8 bits: the low 3 are always stored, and the high 5 only when the
         // following bit is 1. For example, low 5 and high 2 give 2<<3|5 = 21, so passes 0, 2 and
         // 4 have books.
         int lowBits = BitBuffer.readBitsFrom(buffer, 3, 1502394951);
         boolean hasHighBits = buffer.readBit(305258766) != 0;
         if(hasHighBits) {
            n = BitBuffer.readBitsFrom(buffer, 5, 2074752402);
         }

         flags[i] = n << 3 | lowBits;
      }

      // n>>3 is the class and n&7 the pass, so n=13 tests bit 5 of class 1's mask.
      this.table = new int[this.levels * 8];

      // One codebook index per (level, pass) whose flag bit is set, otherwise -1.
      for(n = 0; n < this.levels * 8; ++n) {
         this.table[n] = (flags[n >> 3] & 1 << (n & 7)) == 0?-1:BitBuffer.readBitsFrom(buffer, 8, 1719110765);
      }

   }

   /**
    * Static form of decodeFrame, reading the layout from the given decoder.
    */
   public static void decodeFrameStaticCopy(AnimationDecoder decoder, float[] output, int length, boolean skip, BitBuffer buffer, Codebook[] codebooks) {
      if(decoder == null) {
         decoder.decodeFrame(output, length, skip, buffer, codebooks);
      }

      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if(!skip) {
         int dimensions = codebooks[decoder.refIndex].dimensions;
         // Partition count depends only on the header, so every frame of one decoder classifies
         // the same number of partitions.
         int partitionCount = (decoder.end - decoder.start) / decoder.step;
         int[] classifications = new int[partitionCount];

         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               Codebook codebook;
               float[] vector;
               int n;
               int k;
               if(pass == 0) {
                  n = Codebook.decodeEntry(codebooks[decoder.refIndex], buffer);

                  for(k = dimensions - 1; k >= 0; --k) {
                     if(partition + k < partitionCount) {
                        classifications[partition + k] = n % decoder.levels;
                     }

                     n /= decoder.levels;
                  }
               }

               for(n = 0; n < dimensions; ++n) {
                  k = classifications[partition];
                  int bookIndex = decoder.table[k * 8 + pass];
                  if(bookIndex >= 0) {
                     int offset = decoder.start + partition * decoder.step;
                     codebook = codebooks[bookIndex];
                     int j;
                     if(decoder.mode == 0) {
                        int steps = decoder.step / codebook.dimensions;

                        for(j = 0; j < steps; ++j) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j + d * steps] += vector[d];
                           }
                        }
                     } else {
                        j = 0;

                        while(j < decoder.step) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j] += vector[d];
                              ++j;
                           }
                        }
                     }
                  }

                  ++partition;
                  if(partition >= partitionCount) {
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Instance form with the same steps as decodeFrame, reading this decoder's fields.
    */
   void decodeFrameCopy(float[] output, int length, boolean skip, BitBuffer buffer, Codebook[] codebooks) {
      for(int i = 0; i < length; ++i) {
         output[i] = 0.0F;
      }

      if(!skip) {
         int dimensions = codebooks[this.refIndex].dimensions;
         int partitionCount = (this.end - this.start) / this.step;
         int[] classifications = new int[partitionCount];

         // Class numbers are not kept between calls; every frame starts again with a pass-0 read.
         for(int pass = 0; pass < 8; ++pass) {
            int partition = 0;

            while(partition < partitionCount) {
               Codebook codebook;
               float[] vector;
               int n;
               int k;
               if(pass == 0) {
                  n = Codebook.decodeEntry(codebooks[this.refIndex], buffer);

                  for(k = dimensions - 1; k >= 0; --k) {
                     if(partition + k < partitionCount) {
                        classifications[partition + k] = n % this.levels;
                     }

                     n /= this.levels;
                  }
               }

               for(n = 0; n < dimensions; ++n) {
                  k = classifications[partition];
                  int bookIndex = this.table[k * 8 + pass];
                  if(bookIndex >= 0) {
                     int offset = this.start + partition * this.step;
                     codebook = codebooks[bookIndex];
                     int j;
                     if(this.mode == 0) {
                        int steps = this.step / codebook.dimensions;

                        for(j = 0; j < steps; ++j) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j + d * steps] += vector[d];
                           }
                        }
                     } else {
                        j = 0;

                        while(j < this.step) {
                           vector = codebook.decodeVector(buffer);

                           for(int d = 0; d < codebook.dimensions; ++d) {
                              output[offset + j] += vector[d];
                              ++j;
                           }
                        }
                     }
                  }

                  ++partition;
                  if(partition >= partitionCount) {
                     break;
                  }
               }
            }
         }
      }

   }
}
